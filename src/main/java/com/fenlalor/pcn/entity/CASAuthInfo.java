/*
 * Adds nothing to CASRequestResult; it carries the same apipath, authurl and token under its own
 * type.
 */
package com.fenlalor.pcn.entity;

public class CASAuthInfo extends CASRequestResult{
}
