package com.obbetra.melo.activities;

/**
 * Host of the USER task (another user's profile). It keeps the DefaultActivity behaviour and
 * layout; ActivityNavigator recognises it by its simple name and opens it sliding up.
 */
public class UserActivity extends DefaultActivity {
}
