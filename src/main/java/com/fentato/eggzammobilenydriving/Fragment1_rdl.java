/*
 * Instruction tab with two ways into a test. It fills its two text views from a string resource
 * and from the static Main_rdl.otherDescrtipion. The Start button opens TransNew directly, and the
 * Chapter button opens ChapterList to pick a chapter.
 */
package com.fentato.eggzammobilenydriving;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fentato.eggzammobilewadriving.R;

public class Fragment1_rdl extends Fragment {
	
	String instruction;
	Button btnStartEgg;
	Main_rdl mrdl= new Main_rdl();
	
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ){
		View root = inflater.inflate( R.layout.fragment1_rdl, container, false );

		TextView tvInstruction = ( TextView ) root.findViewById(R.id.tv1);
		tvInstruction.setText( R.string.fragment1 );

		TextView tvDescription = (TextView) root.findViewById(R.id.tv2);
		// Read when the view is created, so the text must already be set on Main_rdl by then.
		tvDescription.setText( Main_rdl.otherDescrtipion );

		Button mButton = (Button) root.findViewById( R.id.btnStartEgg );
		mButton.setOnClickListener( new OnClickListener() {

			@Override
			public void onClick( View v ){
				// Unlike a row click in ChapterList, this path saves no chapter index or flags
				// before opening TransNew.
				Intent intent = new Intent( getActivity().getBaseContext(), TransNew.class );
				startActivity( intent );

			}
		});

		Button btnChapter = (Button) root.findViewById(R.id.btnChapter);
		btnChapter.setOnClickListener(new OnClickListener() {
			 
			@Override
			public void onClick(View v) {


				Intent intent = new Intent( getActivity().getBaseContext(), ChapterList.class );
				startActivity(intent);
				
			}
		});
		return root;

	}
}
