/*
 * Gson maps the reply onto these fields. code and msg are inherited from Verfycodebean; data adds
 * image paths, text fields and a list of TeachersBean. Every value is read only through getters.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice.bean;

import com.example.administrator.parrotdriving.wcg.login.bean.Verfycodebean;

import java.util.List;

/** cd_detail.php answer: one venue and its coaches. */
public class PlaceDetailBean extends Verfycodebean {

    /**
     * Null when the reply has no data key, because Gson leaves absent fields unset. Check it
     * before chaining getData() calls.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * DataBean and TeachersBean do not implement Serializable, although the outer bean inherits
     * it. Java-serializing a bean whose data is set therefore throws NotSerializableException.
     */
    public static class DataBean {
        /**
         * Either list is null, not empty, when its key is missing from the reply.
         */
        private List<String> imgs;
        private String name;
        private String address;
        private String content;
        private List<TeachersBean> teachers;

        public List<String> getImgs() {
            return imgs;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getContent() {
            return content;
        }

        public List<TeachersBean> getTeachers() {
            return teachers;
        }
    }

    public static class TeachersBean {
        /**
         * All values are kept as the strings sent; level and type are not parsed.
         */
        private String jl_id;
        private String jl_name;
        private String path;
        private String level;
        private String type;

        public String getJl_id() {
            return jl_id;
        }

        public String getJl_name() {
            return jl_name;
        }

        public String getPath() {
            return path;
        }

        public String getLevel() {
            return level;
        }

        public String getType() {
            return type;
        }
    }
}
