package model;

/**
 * An area option of the drop-down: code is the area id, name the area name. DropDownMenu reads
 * the two fields by these names.
 */
public class Serial {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
