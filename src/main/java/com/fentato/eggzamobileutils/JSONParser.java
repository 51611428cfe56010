/*
 * Loads a quiz module from a JSON file through JSONHelper and flattens it into numbered
 * shared-preference entries, keeping answers and descriptions in static arrays as well. Each
 * top-level key holds a module array; every entry but the last five maps chapter names to arrays
 * of exercise objects, and the first letter of a key sorts each exercise object into choices,
 * answers, descriptions, instructions or transactions. Counters live in static fields and are not
 * reset here, so they carry across calls. The ISGET preference, set near the end, turns off the
 * writes it guards on later loads.
 */
package com.fentato.eggzamobileutils;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {
	
	public static JSONObject question; 
	public static JSONArray mod;
	public static String id, chapters, quest, chapName;
	public static Context ctx;
	public static String ex;
	public static String [] data;
	public static JSONObject ans;
	static int chapL;
	public static JSONArray chapter = null;
	public static String chapKey;
    public static Object[] ansElements;
    static ArrayList<String> ansAL; 
    static ArrayList<String> descAL;
    public static Object[] descElements;
    public static int buttonChoicesCount = 0;
    public static boolean isGet = false;
    /**
     * Question index shared by the ANSWER, CHOICESCOUNT, DESCRIPTION and TRANSACTION keys; it
     * advances only when a transaction entry is stored.
     */
    static int k = 0;
    /**
     * Number of choice objects seen since the last answer object; it is copied to buttonCount and
     * cleared when an answer is read.
     */
    public static int count = 0;
	public static int buttonCount = 0;
	/**
	 * Running total of question objects over all chapters, saved as SIZE.
	 */
	public static int buttonC = 0;
	public static String answer; 
	public static String [] correctAns;
	static JSONArray exer;
	public static String [] testAnswer;
	static String [] rdl;
	public static JSONObject test;
	public static JSONArray test1;
	public static String choice;
	public static String [] testDesc;
	public static JSONObject testing;
	public static JSONArray chap;
	public static int[] buttons;
	public static int i = 0;
	public static int qI = 0;
	public static String key = null;
	public static String value = null;
	static String selected = "";
	static int caPtr = 0;
	static int choicesCounter = 0;
	static int choicesCount = 0;
	
	/*
	 * Reads the module JSON file and stores chapters, questions, choices,
	 * answers, descriptions and transactions in the shared preferences.
	 */
	public static void loadJSONFromAsset(Context ctx, String jsonFilename) throws JSONException, IOException 
    { 
		JSONParser.ctx = ctx;
		
		JSONHelper getjson = new JSONHelper(ctx, jsonFilename);

		ansAL = new ArrayList<String>();
		descAL = new ArrayList<String>();
		
				  // Only the array of the last key read stays in mod, and the module-name pass
				  // after this loop uses that one.
				  Iterator<String> ite = getjson.obj.keys();
				  
				  while(ite.hasNext()){
					  
					    String firstObj = ite.next();
					    mod = getjson.obj.getJSONArray(firstObj);
					  // Question numbering restarts for each top-level key, so the QUESTIONNUM
					  // entries of a later module overwrite those of an earlier one.
					  qI = 0;
					  SharedPrefHelper.savePref("MODLENGTH", mod.length(), ctx);
					  // the last five entries of a module are not chapters
					  for(int i=0; i<mod.length()-5; i++){
							JSONObject module = mod.getJSONObject(i);
						    Iterator<String> itModule = module.keys();
						    while(itModule.hasNext()){
						    	
						    	chapters = itModule.next();
						    	chap = module.getJSONArray(chapters);
						  
						    	// The last element of each chapter array is left out, here and in
						    	// the loop below; a chapter array of 4 elements stores 3 and reads
						    	// elements 0 to 2.
						    	SharedPrefHelper.savePref("CHAPTERSLENGTH" + i, chap.length()-1, ctx);
						    	SharedPrefHelper.savePref("CHAPTERS" + i, chapters, ctx);
					
						    	for (int j = 0; j < chap.length()-1; j++){ 
						    		
						    		JSONObject exercise = chap.getJSONObject(j);
						    		Iterator<String> itChap = exercise.keys();
						    		
						    		while(itChap.hasNext()){
						    			ex = itChap.next();
						    			// Each key of an exercise object is a question id, stored
						    			// under the next QUESTIONNUM slot.
						    			SharedPrefHelper.savePref("QUESTIONNUM" + qI, ex, ctx);
						    			qI++;

						    			Object oo = exercise.getJSONArray(ex);
						    			if(oo instanceof JSONArray){

						    				exer = exercise.getJSONArray(ex);
						     				
						    				for (int l = 0; l < exer.length(); l++){
						    		
						    				     	// Reread for every object with false passed as the
						    				     	// default, so a first load with no ISGET saved runs
						    				     	// the guarded branches.
						    				     	isGet = SharedPrefHelper.loadPref("ISGET", false, ctx);					    				
						    				      	JSONObject choices = exer.getJSONObject(l);
								    						
						    				    	Iterator<String> itExer = choices.keys();
						    			    		// After this loop choice holds the last key the
						    			    		// iterator returned, and its first character picks
						    			    		// the branches below.
						    			    		while(itExer.hasNext()){
						    			    			choice = itExer.next();
						    			    		} 
						    				    
						    				    	// Every value of a choice object goes to the next
						    				    	// CHOICES slot; the slot index runs on across
						    				    	// chapters and modules.
						    				    	if(choice.substring(0, 1).equals("B")){
						    				    		Map < String, String > map = new HashMap <String, String>();
						    				            
						    				    		Iterator <String> iter = choices.keys();
						    				            while (iter.hasNext()) { 
						    				                String key = iter.next();
						    				                String value = choices.getString(key);
						    				                map.put(key, value);	    				                
						    				                SharedPrefHelper.savePref("CHOICES" + buttonChoicesCount,value, ctx);
						    				                buttonChoicesCount++;
						    				            } 
						    				            count++;
						    				    	}else if (choice.substring(0, 1).equals("S")) {
						 
						    				    		// The answer is read from the fixed key
						    				    		// S_Seller1.txt. Example: three choice objects and
						    				    		// then an answer object give CHOICESCOUNT k = 3,
						    				    		// after which count starts again at 0.
						    				    		JSONObject answerOBJ = exer.getJSONObject(l);		
						    				    		String answer = answerOBJ.getString("S_Seller1.txt"); 
						    				    		SharedPrefHelper.savePref("ANSWER" + k , answer, ctx);
						    				    		buttonCount = count;
						    				    		
						    				    		if(isGet != true){
						    				    			ansAL.add(k, answer);
							    				    		SharedPrefHelper.savePref("CHOICESCOUNT"+ k,buttonCount, ctx);
						    				    		}
						    				    		
						    				    		count = 0;
						    				    		
						    				    	}
						    				    	if(choice.substring(0, 1).equals("d")){
						    				    		if(isGet != true){
						    				    		JSONObject descriptionOBJ = exer.getJSONObject(l);		
							    				    	String desc = descriptionOBJ.getString("description.txt");				    				    	
							    				    	descAL.add(k, desc);
							    				    	SharedPrefHelper.savePref("DESCRIPTION"+ k, desc, ctx);
						    				    		}
						    				     
						    				    	}
						    				    	
						    				    	if(choice.substring(0, 1).equals("i")){
						    				    		if(isGet != true){
						    				    		JSONObject descriptionOBJ = exer.getJSONObject(l);		
							    				    	String instruction = descriptionOBJ.getString("instruction.txt");				    				    	
							    				    	// All instructions share one INSTRUCTION key, so
							    				    	// each new one replaces the one before.
							    				    	SharedPrefHelper.savePref("INSTRUCTION", instruction, ctx);
						    				    		}		    
						    				    	}
						    				    	
						    				    	if(choice.substring(0, 1).equals("t")){
						    				    		if(isGet != true){
						    				    		JSONObject transactionOBJ = exer.getJSONObject(l);		
							    				    	String transaction = transactionOBJ.getString("transaction.txt");				    				    	
							    				    	SharedPrefHelper.savePref("TRANSACTION"+ k, transaction, ctx);
							    				    
							    				    	// Moving k here closes the question: the answer and
							    				    	// description read before this transaction share its
							    				    	// index.
							    				    	k++;
						    				    		}		    
						    				    	}
												}	
						    			}
						    			
						    		} 
						     		
						    	}
						    	
						    	// buttonChoicesCount is never cleared, so each CHAPTERCHOICESCOUNT
						    	// entry is a running total; chapters with 8 and then 6 choices
						    	// save 8 and 14.
						    	choicesCount = buttonChoicesCount;
						    	SharedPrefHelper.savePref("CHAPTERCHOICESCOUNT" + choicesCounter, choicesCount, ctx );
						    	choicesCounter++;
						    	choicesCount = 0;
						     }
							// Uses chap, the last chapter array read from this module entry.
							buttonC += chap.length()-1;

					  }
					  // This pass covers every entry, the last five included; each key starting
					  // with d overwrites OTHERDESCRIPTION, so the last one read stays.
					  for(int i = 0; i< mod.length(); i++){
						  
						  JSONObject module = mod.getJSONObject(i); 
						    
						    Iterator<String> itModule = module.keys(); 
						    while(itModule.hasNext()){	  
						      String others = itModule.next(); 
						      if (others.substring(0, 1).equals("d")){
						    	  
						    	 String  othersValue = module.getString(others);
						    	  SharedPrefHelper.savePref("OTHERDESCRIPTION" ,othersValue, ctx);
						      }
						      	
						    }
					  }
					  
				  }
				  
				  SharedPrefHelper.savePref("SIZE" , buttonC, ctx);
				  
				  ansElements = ansAL.toArray();
		    	  descElements = descAL.toArray();
				  
				  // Set only after all modules are read, so an exception part way through leaves
				  // ISGET as it was.
				  SharedPrefHelper.savePref("ISGET", true, ctx);

				  // mod here is the array of the last top-level key; its module.properties.txt
				  // value becomes MODULENAME.
				  for(int m = 0; m< mod.length(); m++){
					  	JSONObject module = mod.getJSONObject(m);
					    Iterator<String> itModule = module.keys();	   
					    	
					    while(itModule.hasNext()){
					    	
					    	String cha = itModule.next();
					    	
					    	if(cha.equals("module.properties.txt")){
					    		
					    		String moduleName = module.getString("module.properties.txt"); 
						    	SharedPrefHelper.savePref("MODULENAME", moduleName, ctx);
					    	}
					    	
					    }
				  }
   
    }
	
}
