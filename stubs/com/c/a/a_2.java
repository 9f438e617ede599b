package com.c.a;

/** Plain stand-in for the crash reporting kit. */
public class a_2 {
}
