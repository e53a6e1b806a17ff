/*
 * Stand-in for OkGo's model.Progress: the type of onUploadProgress's parameter; the app reads none of it.
 */
package com.lzy.okgo.model;

public class Progress {
}
