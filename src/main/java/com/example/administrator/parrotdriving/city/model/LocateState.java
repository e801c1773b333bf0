/*
 * Integer codes for the locating, failed and successful location states.
 */
package com.example.administrator.parrotdriving.city.model;

/**
 * 定位前状态
 */
public class LocateState {
    public static final int LOCATING = 111;
    public static final int FAILED   = 666;
    public static final int SUCCESS  = 888;
}
