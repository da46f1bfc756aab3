/*
 * Declares a public class in the admob package with no members.
 */
package com.games.frame.sdks.admob;

public class AdmobConfig{
}
