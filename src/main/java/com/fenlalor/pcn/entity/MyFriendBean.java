/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.fenlalor.pcn.entity;

public class MyFriendBean {
}
