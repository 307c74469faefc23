// Stand-in for the JRMF red-packet SDK (not served by Maven): only the members PCN calls, kept in process.
package com.jrmf360.rylib.common.model;

public class BaseModel {
}
