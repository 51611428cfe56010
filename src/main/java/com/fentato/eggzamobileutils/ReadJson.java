/*
 * Reads a raw JSON resource into memory and logs it, then walks two arrays under Driving_Test and
 * logs a Buyer value for each ClassC_Test1 entry; nothing is returned or stored.
 */
package com.fentato.eggzamobileutils;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReadJson {

	private static final String LOG_TAG = "debugger";
	
	public static void readJsonFile(int jsonfile, Context ctx){
		
		InputStream is = ctx.getResources().openRawResource(jsonfile);
		
		// buffer that collects the bytes of the raw resource
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int ctr;
		try{
			// Reads one byte at a time until read returns -1 at the end of the stream.
			ctr = is.read();
			while(ctr != -1){
				baos.write(ctr);
				ctr = is.read();
			}
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	 
		Log.e("Text Data", baos.toString());
	 
		try{
			// The text must parse as an object whose Driving_Test holds arrays ClassC_Test1 and
			// Test_001, whose elements carry Test_001 and Buyer strings.
			JSONObject jObjectResult = new JSONObject(baos.toString());
			JSONObject testObjectResult = jObjectResult.getJSONObject("Driving_Test");
			JSONArray jArray = testObjectResult.getJSONArray("ClassC_Test1");
			JSONArray arr = testObjectResult.getJSONArray("Test_001");
			String myArray ="";
			ArrayList<String[]> data = new ArrayList();
			for(int i = 0; i < jArray.length(); i++){
				 String Test_001 = jArray.getJSONObject(i).getString("Test_001");
				 // the inner loop reads every entry of the Test_001 array with its own counter
				 for(int j = 0; j < arr.length(); j++){
					 // Each pass overwrites myArray, so only the last Buyer is logged.
					 myArray = arr.getJSONObject(j).getString("Buyer");
					
				 }
				Log.e("fortest", myArray);
				
				data.add(new String[] {Test_001});
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
}
