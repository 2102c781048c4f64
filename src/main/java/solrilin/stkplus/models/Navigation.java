/*
 * Holds one navigation entry: a title, icon and color resource ids, and a fragment class stored
 * only by its name. getFragmentClass turns that name back into a Class on each call, and uses
 * BookmarkFragment when no class with that name can be loaded.
 */
package solrilin.stkplus.models;

import solrilin.stkplus.fragments.BookmarkFragment;

public class Navigation {
	
	String title;
	String className;
	int iconResID;
	int colorResID;

	public Navigation(String title, Class c, int iconResID, int colorResID) {
		setTitle(title);
		setClassName(c);
		setIconResID(iconResID);
		setColorResID(colorResID);
	}

	public Navigation(String title, String className, int iconResID, int colorResID) {
		setTitle(title);
		setClassName(className);
		setIconResID(iconResID);
		setColorResID(colorResID);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Class getFragmentClass() {
		Class fragmentClass = null;
		try {
			fragmentClass = Class.forName(className);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			// A ClassNotFoundException falls back to BookmarkFragment, so callers get a fragment
			// class whenever the lookup fails that way.
			fragmentClass = BookmarkFragment.class;
		}
		return fragmentClass;
	}
	
	public String getClassName() {
		return className;
	}

	/**
	 * Stores c.getName(), such as "solrilin.stkplus.fragments.BookmarkFragment", which is the form
	 * Class.forName accepts in getFragmentClass.
	 */
	public void setClassName(Class c) {
		setClassName(c.getName());
	}

    public void setClassName(String className) {
        this.className = className;
    }

    public int getIconResID() {
		return iconResID;
	}

	public void setIconResID(int iconResID) {
		this.iconResID = iconResID;
	}

	public int getColorResID() {
		return colorResID;
	}

	public void setColorResID(int colorResID) {
		this.colorResID = colorResID;
	}
}
