/*
 * Empty activity type that inherits all of its behaviour from BaseActivity.
 */
package com.chaoxing.bookshelf;

import com.chaoxing.core.BaseActivity;

public class BookShelf extends BaseActivity {
}
