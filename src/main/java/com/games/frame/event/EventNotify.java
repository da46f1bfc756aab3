/*
 * Declares a public class that has no fields or methods.
 */
package com.games.frame.event;

public class EventNotify {

}
