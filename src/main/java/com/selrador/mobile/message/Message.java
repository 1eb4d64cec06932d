/*
 * Declares Message as a T_OP2P subtype that adds no members.
 */
package com.selrador.mobile.message;

import com.selrador.mobile.data.T_OP2P;

public class Message extends T_OP2P {
}
