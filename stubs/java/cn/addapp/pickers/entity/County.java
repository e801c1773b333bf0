// Stand-in for the picker library's cn.addapp.pickers.entity.County: a county or district.
package cn.addapp.pickers.entity;

public class County extends Area {
}
