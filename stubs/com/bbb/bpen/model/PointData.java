/*
 * Stand-in for the smart-pen SDK (com.bbb.bpen): one point that the pen reports. The project's
 * code only hands it on to its converter, so it holds nothing.
 */
package com.bbb.bpen.model;

public class PointData {
}
