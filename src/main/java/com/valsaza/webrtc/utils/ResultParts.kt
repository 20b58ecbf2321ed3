/*
 * Reads a boxed kotlin.Result for Java code, which can't call its -impl members: the failure it
 * holds, or the value of a success.
 */
@file:JvmName("ResultParts")

package com.valsaza.webrtc.utils

fun failureOf(result: Any): Throwable? = (result as Result<*>).exceptionOrNull()

fun valueOf(result: Any): Any? = (result as Result<*>).getOrNull()
