/*
 * Loads a whole asset file and parses it in the constructor into obj, which callers read
 * afterward.
 */
package com.fentato.eggzamobileutils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a JSON file from the app's assets; obj holds its top-level object.
 */
public class JSONHelper {

	public JSONObject obj;

	public JSONHelper(Context ctx, String fileName) throws IOException, JSONException {
		InputStream is = ctx.getAssets().open(fileName);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		try {
			// Decoding waits until all bytes are in, so a UTF-8 character split across two reads
			// stays whole.
			while ((n = is.read(buffer)) != -1) {
				baos.write(buffer, 0, n);
			}
		} finally {
			is.close();
		}
		obj = new JSONObject(baos.toString("UTF-8"));
	}
}
