/*
 * Loads a network's promo text from an internal-storage file named "<network>.txt" when it exists,
 * and otherwise from a bundled raw resource. It then writes what it read back to that file, so the
 * first read from resources creates the copy that later reads prefer.
 */
package solrilin.stkplus.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileManager {
	
	private static final String DIR = "promos";

	public static String readRaw(Context context, int raw_id, String network) {
		try {
			File promo_file = new File(context.getFilesDir() ,network + ".txt");
			InputStream in;
			if(promo_file.exists()){
				Log.i("Raw File", "Reading file from storage");
				in = new FileInputStream(promo_file);
			}else{
				Log.i("Raw File", "Reading file from res");
				Resources res = context.getResources();
				in = res.openRawResource(raw_id);
			}
			// The buffer is sized from available() and filled by a single read call. The bytes are
			// turned into text with the platform default charset.
			byte[] b = new byte[in.available()]; 
			in.read(b); 
			in.close(); 
			writeRaw(context, new String(b), network);
			return new String(b); 
		} catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * MODE_PRIVATE replaces any existing file. The ".txt" suffix matches the name readRaw looks for.
	 */
	public static void writeRaw(Context context, String raw_content, String filename){
		filename += ".txt";
		try (FileOutputStream out = context.openFileOutput(filename, Context.MODE_PRIVATE)) {
			out.write(raw_content.getBytes());
			out.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
