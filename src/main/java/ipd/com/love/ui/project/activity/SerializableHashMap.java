/*
 * Holds a map from integer keys to strings inside a type marked Serializable, so it can be put
 * into an Intent extra.
 */
package ipd.com.love.ui.project.activity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * ClassName SerializableHashMap
 * Function: 可放入Intent传递的HashMap<Integer,String>
 */
public class SerializableHashMap implements Serializable {

    private HashMap<Integer, String> map;
}
