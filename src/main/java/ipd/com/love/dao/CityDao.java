/*
 * Looks up regions in a SQLite table city(id, pid, name). The constructor opens the database and
 * fills the table from a bundled asset only when the table is missing; getProvince and getCity
 * then read the children of a parent id. Callers walk the tree one level at a time, passing an id
 * from one result into getCity for the next. Each query returns a new list.
 */
package ipd.com.love.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import ipd.com.love.bean.CityBean;
import ipd.com.love.global.GlobalParams;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * ClassName CityDao
 * Function: 省市区数据查询。数据在CityOpenHelper打开的static.dll中，表city(id, pid, name)；
 * 文件或表不存在时，从assets/city.txt（每行：id、父id、名字，tab或逗号分隔）建表一次。
 * 省的父id为"0"，第一行是"不限"(id -2)，它下面只有一个"不限"。
 */
public class CityDao {
	private static final String ASSET_FILE = "city.txt";
	private SQLiteDatabase db;

	public CityDao(Context context) {
		// mkdirs creates every missing folder on the path and has no effect when the path already
		// exists.
		new File(GlobalParams.ROOT_PATH).mkdirs();
		db = new CityOpenHelper().openSQLite();
		// The check runs on every construction, so the asset is imported once per database file
		// and later instances reuse the rows.
		if (!hasTable()) {
			createTable(context);
		}
	}

	/** 所有省，第一个是"不限" */
	public List<CityBean> getProvince() {
		return getCity("0");
	}

	/** 父id为pid的城市（或区县），按数据文件的顺序 */
	public List<CityBean> getCity(String pid) {
		List<CityBean> list = new ArrayList<CityBean>();
		// Ordering by rowid returns rows in insertion order, which is the line order of the asset
		// file.
		Cursor cursor = db.rawQuery("select id, pid, name from city where pid = ? order by rowid", new String[] { pid });
		while (cursor.moveToNext()) {
			// The constructor takes the parent id and the name; id comes from column 0 and is set
			// afterwards.
			CityBean bean = new CityBean(cursor.getString(1), cursor.getString(2));
			bean.id = cursor.getString(0);
			list.add(bean);
		}
		cursor.close();
		return list;
	}

	private boolean hasTable() {
		// sqlite_master lists the database's schema objects; a count above zero means the city
		// table exists.
		Cursor cursor = db.rawQuery("select count(*) from sqlite_master where type = ? and name = ?", new String[] { "table", "city" });
		cursor.moveToFirst();
		boolean has = cursor.getInt(0) > 0;
		cursor.close();
		return has;
	}

	/** 建表和插入在一个事务里，中途失败不会留下半张表 */
	private void createTable(Context context) {
		db.beginTransaction();
		try {
			db.execSQL("create table city (id text primary key, pid text, name text)");
			SQLiteStatement insert = db.compileStatement("insert into city (id, pid, name) values (?, ?, ?)");
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(ASSET_FILE), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Example: "11\t0\tX" and "11,0,X" both split to {"11","0","X"}. A line with fewer
				// than three fields, or a duplicate id that breaks the primary key, throws;
				// setTransactionSuccessful is then skipped and endTransaction rolls everything
				// back.
				String[] row = line.split("[\t,]");
				insert.bindString(1, row[0].trim());
				insert.bindString(2, row[1].trim());
				insert.bindString(3, row[2].trim());
				insert.executeInsert();
			}
			reader.close();
			insert.close();
			db.setTransactionSuccessful();
		} catch (IOException e) {
			// A read failure becomes an unchecked exception, so the CityDao constructor fails
			// instead of continuing with no city table.
			throw new RuntimeException("城市数据读取失败: " + ASSET_FILE, e);
		} finally {
			db.endTransaction();
		}
	}
}
