// Stand-in for the Getui push SDK (not served by Maven): only the members PCN calls.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
