/*
 * Plain data holder for a city entry: parent ID, name, key ID and selection flag.
 */
package ipd.com.love.bean;

public class CityBean {
	public String pid; //标识父节点ID
	public String name; //城市名字
	public String id; //关键字段
    public boolean isCheck; //是否被选中
	
	public CityBean(String pid, String name) {
		super();
		this.pid = pid;
		this.name = name;
	}
	public CityBean() {
		super();
	}
	
}
