/*
 * String keys naming the stored phone number and password values.
 */
package ipd.com.love.global;

public class Params {
	/**电话号码*/
	public static final String PHONE = "phone";
	/**密码*/
	public static final String PASSWORD = "password";
}
