/*
 * A runtime-retained type annotation that gives a packet class its four-character header, which is
 * read by reflection when encoding and decoding.
 */
package com.pelvivex.net.packet;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * X-Plane packet header
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@interface Header {
	String value();
}
