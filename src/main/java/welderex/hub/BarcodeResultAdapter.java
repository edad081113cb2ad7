/*
 * Adapts a wrapped zzu barcode object to the BarcodeResult interface by reading its fields on
 * every call rather than caching them. Corner points, raw value, value type, format and Wi-Fi data
 * are forwarded almost directly. The bounding box and contact info are rebuilt from nested data,
 * and a null source section yields a null result.
 */
package welderex.hub;

import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.mlkit_vision_barcode.zzu;
import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BarcodeResultAdapter implements BarcodeResult {
  public final zzu barcode;

  public BarcodeResultAdapter(final zzu barcode) {
    this.barcode = barcode;
  }

  @Nullable
  @Override
  public final Rect getBoundingBox() {
    // Takes the minimum and maximum x and y over all corner points. For points (10,20), (50,18),
    // (48,60) and (12,62), the result is Rect(10, 18, 50, 62).
    final var points = barcode.f;
    if (points == null) return null;
    int minX, minY, maxX, maxY;
    minX = minY = Integer.MAX_VALUE;
    maxX = maxY = Integer.MIN_VALUE;
    for (final var point : points) {
      minX = Math.min(minX, point.x);
      maxX = Math.max(maxX, point.x);
      minY = Math.min(minY, point.y);
      maxY = Math.max(maxY, point.y);
    }
    return new Rect(minX, minY, maxX, maxY);
  }

  @Nullable
  @Override
  public final String getRawValue() {
    return barcode.c;
  }

  @Override
  public final int getValueType() {
    return barcode.e;
  }

  @Nullable
  @Override
  public final Barcode.a getContactInfo() {
    // A null source array becomes an empty list and null elements are skipped, so phones, emails
    // and addresses each hold one entry per non-null source element.
    var info = barcode.n;
    if (info == null) return null;
    Barcode.b name = null;
    final var personName = info.b;
    if (personName != null) {
      name = new Barcode.b(personName.b);
    }
    final var phones = new ArrayList<Barcode.Phone>();
    final var phoneNumbers = info.e;
    if (phoneNumbers != null) {
      for (int phoneNumberIndex = 0; phoneNumberIndex < phoneNumbers.length; ++phoneNumberIndex) {
        final var phone = phoneNumbers[phoneNumberIndex];
        if (phone != null) {
          phones.add(new Barcode.Phone(phone.c));
        }
      }
    }
    final var emails = new ArrayList<Barcode.Email>();
    final var emailAddresses = info.f;
    if (emailAddresses != null) {
      for (int index = 0; index < emailAddresses.length; ++index) {
        if (emailAddresses[index] != null) {
          emails.add(new Barcode.Email());
        }
      }
    }
    // Arrays.asList gives a fixed-size list backed by the source array, unlike the growable lists
    // built for the other parts.
    final List<String> urls = info.g != null ? Arrays.asList(info.g) : new ArrayList<>();

    final var addresses = new ArrayList<Barcode.Address>();
    final var addressesArray = info.h;
    if (addressesArray != null) {
      for (final var address : addressesArray) {
        if (address != null) {
          addresses.add(new Barcode.Address());
        }
      }
    }
    return new Barcode.a(name, phones, emails, urls, addresses);
  }

  @Nullable
  @Override
  public final Point[] getCornerPoints() {
    // Returns the same array that getBoundingBox scans, so any change a caller makes to it alters
    // later bounding boxes.
    return barcode.f;
  }

  @Nullable
  @Override
  public final Barcode.WiFi getWifi() {
    var wifi = barcode.j;
    if (wifi == null) return null;
    return new Barcode.WiFi(wifi.b, wifi.c);
  }

  @Override
  public final int getFormat() {
    return barcode.b;
  }
}
