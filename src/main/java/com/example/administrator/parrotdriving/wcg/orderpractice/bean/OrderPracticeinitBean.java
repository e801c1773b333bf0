package com.example.administrator.parrotdriving.wcg.orderpractice.bean;

import com.example.administrator.parrotdriving.wcg.login.bean.Verfycodebean;

import java.io.Serializable;
import java.util.List;

/**
 * student_bespeak.php answer: the coach, the days he works and the courses of the asked day.
 * DataBean travels to SureOrderActivity as the "datebean" extra, so it and its lists are
 * Serializable.
 */
public class OrderPracticeinitBean extends Verfycodebean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String path;
        private String name;
        private String jl;
        private String type;
        private String level;
        private List<DayBean> day;
        private List<CourseBean> course;

        public String getPath() {
            return path;
        }

        public String getName() {
            return name;
        }

        public String getJl() {
            return jl;
        }

        public String getType() {
            return type;
        }

        public String getLevel() {
            return level;
        }

        public List<DayBean> getDay() {
            return day;
        }

        public List<CourseBean> getCourse() {
            return course;
        }
    }

    public static class DayBean implements Serializable {
        /** "yyyy-MM-dd" */
        private String date;

        public String getDate() {
            return date;
        }
    }

    public static class CourseBean implements Serializable {
        /** 1 = free, anything else = taken. */
        private int state;
        /** "yyyy-MM-dd", the day of the course. */
        private String date;
        private String date_detail;
        private String course_type;
        private String course_id;

        public int getState() {
            return state;
        }

        public String getDate() {
            return date;
        }

        public String getDate_detail() {
            return date_detail;
        }

        public String getCourse_type() {
            return course_type;
        }

        public String getCourse_id() {
            return course_id;
        }
    }
}
