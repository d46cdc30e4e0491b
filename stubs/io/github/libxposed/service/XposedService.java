/*
 * Stand-in for libxposed's service (io.github.libxposed:service), which no registry here serves.
 * The service is what the Xposed framework hands to a module app when it binds; no framework
 * runs here, so no instance is ever made.
 */
package io.github.libxposed.service;

public abstract class XposedService {
}
