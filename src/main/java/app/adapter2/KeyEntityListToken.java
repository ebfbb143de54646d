/*
 * Captures the generic type ArrayList of KeyEntity so that Gson can decode a JSON array into that
 * list type.
 */
package app.adapter2;

import com.welvilin.android.commonmodule.entity.KeyEntity;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class KeyEntityListToken extends TypeToken<ArrayList<KeyEntity>> {}
