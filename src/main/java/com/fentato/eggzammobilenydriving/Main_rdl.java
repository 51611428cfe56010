package com.fentato.eggzammobilenydriving;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.fentato.eggzammobilewadriving.R;
import com.fentato.eggzamobileutils.SharedPrefHelper;

/**
 * The main screen: shows Fragment1_rdl with the instructions and the module description.
 */
public class Main_rdl extends FragmentActivity {

	// Read by Fragment1_rdl, so it is loaded before the fragment is shown.
	public static String otherDescrtipion = "";

	@Override
	protected void onCreate( Bundle savedInstanceState ){
		super.onCreate( savedInstanceState );
		setContentView( R.layout.main_rdl );
		// The value is read again on every create, so a description saved while this screen was
		// away shows after recreation.
		otherDescrtipion = SharedPrefHelper.loadPref( "OTHERDESCRIPTION", "", this );

		// Only on a fresh start: after recreation the fragment manager restores Fragment1_rdl, and
		// adding it again would stack a second copy.
		if ( savedInstanceState == null ){
			getSupportFragmentManager().beginTransaction()
				.add( R.id.item_detail_container, new Fragment1_rdl() ).commit();
		}
	}
}
