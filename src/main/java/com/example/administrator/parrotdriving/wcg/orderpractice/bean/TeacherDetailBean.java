/*
 * Typed form of the coach detail answer: the outer bean holds one DataBean, which carries the
 * coach's own fields plus two lists, EvaTagBean entries (a content text with a score) and EvaBean
 * entries (one review each). All fields are private with getters and no setters, so values can
 * only arrive by reflection, and each field name, snake_case included, must match its key in the
 * answer.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice.bean;

import com.example.administrator.parrotdriving.wcg.login.bean.Verfycodebean;

import java.util.List;

/** teacher_detail.php answer: the coach, his five review tags and the reviews. */
public class TeacherDetailBean extends Verfycodebean {

    /**
     * Stays null unless the answer carries a data object, so callers check it before reading the
     * coach fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String path;
        private String level;
        private String name;
        private String type;
        private String content;
        private String jl;
        /**
         * Each list stays null, not empty, when its key is absent from the answer.
         */
        private List<EvaTagBean> eva_tag;
        private List<EvaBean> eva;

        public String getPath() {
            return path;
        }

        public String getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getJl() {
            return jl;
        }

        public List<EvaTagBean> getEva_tag() {
            return eva_tag;
        }

        public List<EvaBean> getEva() {
            return eva;
        }
    }

    public static class EvaTagBean {
        private String content;
        /**
         * Kept as the String the answer sends; convert it before any arithmetic.
         */
        private String score;

        public String getContent() {
            return content;
        }

        public String getScore() {
            return score;
        }
    }

    public static class EvaBean {
        private String path;
        private String content;
        private String name;
        /** "yyyy-MM-dd HH:mm:ss"; the list shows the first 10 characters. */
        private String created_at;

        public String getPath() {
            return path;
        }

        public String getContent() {
            return content;
        }

        public String getName() {
            return name;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
