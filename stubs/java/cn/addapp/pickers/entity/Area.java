// Stand-in for the picker library's address entities (cn.addapp.pickers.entity): what Province, City and
// County share, a name (filled by Gson from the app's city.json).
package cn.addapp.pickers.entity;

public abstract class Area {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
