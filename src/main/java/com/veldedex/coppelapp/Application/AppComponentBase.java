package com.veldedex.coppelapp.Application;

import am.d_2;

import em.c_2;

import core.util.a;

/**
 * Declares no members; a concrete subclass implements everything inherited.
 */
public abstract class AppComponentBase implements d_2, c_2.c_3, a {
}
