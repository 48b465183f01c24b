package com.lanrato.riversdk.core.constant;

/**
 * Base of the channels' URL constant classes.
 */
public class CommonURLConstant {
}
