/*
 * Base class for every screen; subclasses store the Intent they start or return in the shared
 * intent field.
 */
package ipd.com.love.base;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

/**
 * ClassName BaseActivity
 * Function: 所有页面的父类，持有跳转用的intent
 */
public class BaseActivity extends FragmentActivity {

    protected Intent intent;
}
