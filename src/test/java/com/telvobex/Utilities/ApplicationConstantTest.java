/*
 * Checks two helpers under Robolectric: call start and end times become a clock string and an
 * h:m:s duration, and a phone number becomes a contact name when a contacts provider has it. A
 * fake provider registered under the contacts authority answers the lookup with one name for one
 * number and an empty cursor otherwise.
 */
package com.telvobex.Utilities;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ApplicationConstantTest {

    /** The contacts a phone holds: one, Jane Doe at "+1 555#0100". */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, and addRow needs one value per projected
            // column, so this answers a single-column query.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The number holds a '#', which in a raw URI starts a fragment, so this row matches
            // only when the whole number arrives as the last path segment.
            if (uri.getLastPathSegment().equals("+1 555#0100")) cursor.addRow(new Object[]{"Jane Doe"});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void callTimesAreShownAsClockAndDuration() {
        Calendar call = Calendar.getInstance();
        call.set(2026, Calendar.MARCH, 1, 14, 5, 30);
        Date start = call.getTime();
        // Hours and minutes are zero-padded and the seconds are dropped.
        assertEquals("14:05", ApplicationConstant.convertDate(start));
        Date end = new Date(start.getTime() + 3725000);
        // 3725000 ms is 3600 + 120 + 5 seconds, shown unpadded as 1:2:5.
        assertEquals("1:2:5", ApplicationConstant.getDuration(start, end));
        // Swapping the dates gives -3725000 ms, and every field comes out negative.
        assertEquals("-1:-2:-5", ApplicationConstant.getDuration(end, start));
    }

    @Test
    public void aCallerIsNamedFromContactsOrLeftAsTheNumber() {
        // Before any provider is registered, the number comes back unchanged.
        assertEquals("+1 555 0199", ApplicationConstant.getContactName("+1 555 0199", RuntimeEnvironment.getApplication()));
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        assertEquals("Jane Doe", ApplicationConstant.getContactName("+1 555#0100", RuntimeEnvironment.getApplication()));
        assertEquals("+1 555 0199", ApplicationConstant.getContactName("+1 555 0199", RuntimeEnvironment.getApplication()));
    }
}
