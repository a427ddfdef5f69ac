/*
 * Opens or creates the SQLite file under the shared storage root and caches the handle for reuse.
 */
package ipd.com.love.dao;

import android.database.sqlite.SQLiteDatabase;

import ipd.com.love.global.GlobalParams;

import java.io.File;

public class CityOpenHelper {
	public static final String DATABASE_PATH = 
			GlobalParams.ROOT_PATH+"/static.dll";
	private SQLiteDatabase db;
	public SQLiteDatabase openSQLite(){
		if(db!=null){
			return db;
		}
		try {
			db = SQLiteDatabase.openOrCreateDatabase(new File(DATABASE_PATH), null);
			return db;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when opening failed; db stays null, so the next call retries.
		return null;
	}
}
