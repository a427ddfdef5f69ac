/*
 * Tests that CityDao copes with a missing database, or one without the table. Before each test the
 * storage folder is emptied and removed, so the first CityDao has to create the file and fill the
 * city table. The checks pin the data the three-column picker relies on.
 */
package ipd.com.love.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ipd.com.love.bean.CityBean;
import ipd.com.love.global.GlobalParams;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CityDaoTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final File file = new File(CityOpenHelper.DATABASE_PATH);

	/** A fresh install: neither the folder nor the database file exists. */
	@Before
	public void freshInstall() {
		File dir = new File(GlobalParams.ROOT_PATH);
		// listFiles is null when the folder is missing; only files one level down are deleted, so
		// the folder itself can be removed.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
		dir.delete();
	}

	/**
	 * Linear search by exact name; returns null when nothing matches.
	 */
	static CityBean find(List<CityBean> list, String name) {
		for (CityBean bean : list) {
			if (bean.name.equals(name)) {
				return bean;
			}
		}
		return null;
	}

	@Test
	public void freshInstallBuildsTheTableOnceFromTheAsset() {
		CityDao dao = new CityDao(context);
		assertTrue(file.exists());

		List<CityBean> provinces = dao.getProvince();
		// 35 provinces including the "不限" row with id "-2"; the picker drops it and shows 34.
		assertEquals(35, provinces.size());
		assertEquals("-2", provinces.get(0).id);
		assertEquals("不限", provinces.get(0).name);
		// Asking for the children of "-2" returns a single "不限" row.
		List<CityBean> noLimit = dao.getCity("-2");
		assertEquals(1, noLimit.size());
		assertEquals("不限", noLimit.get(0).name);

		CityBean guangdong = find(provinces, "广东省");
		CityBean guangzhou = find(dao.getCity(guangdong.id), "广州市");
		// Each level links back to its parent through pid.
		assertEquals(guangdong.id, guangzhou.pid);
		CityBean tianhe = find(dao.getCity(guangzhou.id), "天河区");
		assertEquals(guangzhou.id, tianhe.pid);
		// Every real province has cities and every city has counties: the three-column picker needs them.
		for (CityBean province : provinces.subList(1, provinces.size())) {
			List<CityBean> cities = dao.getCity(province.id);
			assertFalse(province.name, cities.isEmpty());
			for (CityBean city : cities) {
				assertFalse(city.name, dao.getCity(city.id).isEmpty());
			}
		}

		// A second CityDao reads the table as it stands: a row removed from it stays removed.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// The row is deleted straight in SQLite, and a new CityDao must not restore it.
		db.delete("city", "id = ?", new String[] { guangzhou.id });
		db.close();
		assertNull(find(new CityDao(context).getCity(guangdong.id), "广州市"));
	}

	@Test
	public void aFileWithoutTheTableGetsTheTable() {
		new File(GlobalParams.ROOT_PATH).mkdirs();
		// Leaves an empty database file with no tables, which CityDao must still fill.
		SQLiteDatabase.openOrCreateDatabase(file, null).close();

		List<CityBean> provinces = new CityDao(context).getProvince();
		assertEquals(35, provinces.size());
		assertNotNull(find(provinces, "北京市"));
	}
}
