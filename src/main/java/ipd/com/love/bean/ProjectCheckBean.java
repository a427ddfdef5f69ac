/*
 * Serializable item holding an id, a name and a checked flag kept in type. setType changes the
 * flag in place, and Serializable lets these items travel in Intent extras.
 */
package ipd.com.love.bean;

import java.io.Serializable;

/**
 * ClassName ProjectCheckBean
 * Function: 可勾选的条目（施工节点、发包方式），type 为是否勾选
 */
public class ProjectCheckBean implements Serializable {

    private String id;
    private String name;
    private boolean type;

    public ProjectCheckBean(String id, String name, boolean type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public boolean getType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }
}
