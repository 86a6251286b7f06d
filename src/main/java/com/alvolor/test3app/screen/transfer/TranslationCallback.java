/*
 * Result hook for a translation request: onLoad gets the translated item, and onError reports a
 * failure.
 */
package com.alvolor.test3app.screen.transfer;

import com.alvolor.test3app.model.TranslationItem;

public interface TranslationCallback {

    void onLoad(TranslationItem translationItem);

    void onError();
}
