/*
 * Registers with androidx.startup so that the Mapbox common SDK is set up when the app starts, and
 * gathers a description of the host device and app for the SDK. The create method builds the
 * MapboxSDKCommon object from the context, loads the native "mapbox-common" library through the
 * shared loader and logs that loading finished. Companion.createSystemInformation reads its
 * context back from MapboxSDKCommon.INSTANCE, so it relies on that object having already been
 * given a context. It collects package, version, device, directory and optional token values, plus
 * an emulator check, into one SystemInformation.
 */
package com.mapbox.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.startup.Initializer;

import com.mapbox.common.core.module.CommonSingletonModuleProvider;

import java.io.File;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import z7.LogMessage;
import z7.LogTag;

/**
 * Initializer component of Mapbox Common SDK for {@link Initializer}.
 * Creates the {@link MapboxSDKCommon} instance and loads the native "mapbox-common" library.
 */
public final class MapboxSDKCommonInitializer implements Initializer<MapboxSDKCommon> {

  /**
   * The SDK object is built before the native library is loaded, and the log line runs only after
   * load returns normally.
   */
  @Override
  public MapboxSDKCommon create(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");

    MapboxSDKCommon mapboxSDKCommon = MapboxSDKCommon.INSTANCE.invoke(context);

    // The library is loaded through the loader from CommonSingletonModuleProvider, by its bare
    // name "mapbox-common".
    CommonSingletonModuleProvider.INSTANCE.getLoaderInstance().load("mapbox-common");
    CommonSingletonModuleProvider.INSTANCE.getLoggerInstance().i(new LogTag("MapboxCommonSDK"), new LogMessage("Loaded"), null);
    return mapboxSDKCommon;
  }

  /**
   * Static entry point that delegates to the Companion singleton, so Java callers need not go
   * through the Companion field.
   */
  public static final SystemInformation createSystemInformation() throws PackageManager.NameNotFoundException {
    return Companion.createSystemInformation();
  }

  /**
   * Per androidx.startup, an empty list means no other initializer has to run before this one.
   */
  @Override
  public List<Class<? extends Initializer<?>>> dependencies() {
    return EmptyList.INSTANCE;
  }

  public static final class Companion {
    private Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Treats the device as an emulator on any one of several build-property matches, all
     * case-sensitive because ignoreCase is false. For example, BRAND "generic_x86" together with
     * DEVICE "generic_x86" returns true at once.
     */
    private final boolean isEmulator() {
      String brand = Build.BRAND;
      Intrinsics.checkNotNullExpressionValue(brand, "Build.BRAND");
      if (StringsKt.startsWith(brand, "generic", false)) {
        String device = Build.DEVICE;
        Intrinsics.checkNotNullExpressionValue(device, "Build.DEVICE");
        if (StringsKt.startsWith(device, "generic", false)) {
          return true;
        }
      }
      String fingerprint = Build.FINGERPRINT;
      Intrinsics.checkNotNullExpressionValue(fingerprint, "Build.FINGERPRINT");
      // Each negated test nests the next one. A single match on fingerprint, hardware, model or
      // manufacturer skips every inner test and falls through to the final return true.
      if (!StringsKt.startsWith(fingerprint, "generic", false)) {
        Intrinsics.checkNotNullExpressionValue(fingerprint, "Build.FINGERPRINT");
        if (!StringsKt.startsWith(fingerprint, "unknown", false)) {
          String hardware = Build.HARDWARE;
          Intrinsics.checkNotNullExpressionValue(hardware, "Build.HARDWARE");
          if (!StringsKt.contains(hardware, "goldfish", false)) {
            Intrinsics.checkNotNullExpressionValue(hardware, "Build.HARDWARE");
            if (!StringsKt.contains(hardware, "ranchu", false)) {
              String model = Build.MODEL;
              Intrinsics.checkNotNullExpressionValue(model, "Build.MODEL");
              if (!StringsKt.contains(model, "google_sdk", false)) {
                Intrinsics.checkNotNullExpressionValue(model, "Build.MODEL");
                if (!StringsKt.contains(model, "Emulator", false)) {
                  Intrinsics.checkNotNullExpressionValue(model, "Build.MODEL");
                  if (!StringsKt.contains(model, "Android SDK built for x86", false)) {
                    String manufacturer = Build.MANUFACTURER;
                    Intrinsics.checkNotNullExpressionValue(manufacturer, "Build.MANUFACTURER");
                    if (!StringsKt.contains(manufacturer, "Genymotion", false)) {
                      String product = Build.PRODUCT;
                      Intrinsics.checkNotNullExpressionValue(product, "Build.PRODUCT");
                      // These checks are reached only when none of the checks above matched, and
                      // they look only at Build.PRODUCT substrings.
                      if (StringsKt.contains(product, "sdk_google", false)) {
                        return true;
                      }
                      Intrinsics.checkNotNullExpressionValue(product, "Build.PRODUCT");
                      if (StringsKt.contains(product, "google_sdk", false)) {
                        return true;
                      }
                      Intrinsics.checkNotNullExpressionValue(product, "Build.PRODUCT");
                      if (StringsKt.contains(product, "sdk", false)) {
                        return true;
                      }
                      Intrinsics.checkNotNullExpressionValue(product, "Build.PRODUCT");
                      if (StringsKt.contains(product, "sdk_x86", false)) {
                        return true;
                      }
                      Intrinsics.checkNotNullExpressionValue(product, "Build.PRODUCT");
                      if (StringsKt.contains(product, "vbox86p", false)) {
                        return true;
                      }
                      Intrinsics.checkNotNullExpressionValue(product, "Build.PRODUCT");
                      if (StringsKt.contains(product, "emulator", false)) {
                        return true;
                      }
                      Intrinsics.checkNotNullExpressionValue(product, "Build.PRODUCT");
                      return StringsKt.contains(product, "simulator", false);
                    }
                  }
                }
              }
            }
          }
        }
      }
      return true;
    }

    public final SystemInformation createSystemInformation() throws PackageManager.NameNotFoundException {
      Context context = MapboxSDKCommon.INSTANCE.getContext();
      PackageManager packageManager = context.getPackageManager();
      String packageName = context.getPackageName();
      // Flags 0 requests the basic package info. This throws NameNotFoundException, which is
      // declared on this method, if the package is not found.
      PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
      String str = String.valueOf(Build.VERSION.SDK_INT);
      CharSequence applicationLabel = context.getPackageManager().getApplicationLabel(packageInfo.applicationInfo);
      String str2 = applicationLabel.toString();
      String packageName2 = context.getApplicationInfo().packageName;
      // Null package names, version names and device values become empty strings, so no
      // SystemInformation field built here from them is null.
      if (packageName2 == null) {
        packageName2 = "";
      }
      String str3 = packageInfo.versionName;
      if (str3 == null) {
        str3 = "";
      }
      String str4 = String.valueOf(packageInfo.versionCode);
      String str5 = Build.DEVICE;
      if (str5 == null) {
        str5 = "";
      }
      String str6 = Build.MODEL;
      // Joins the device and model as "device (model)". For example, DEVICE "walleye" and MODEL
      // "Pixel 2" give "walleye (Pixel 2)", and a null model gives "walleye ()".
      String str72 = str5 + " (" + (str6 != null ? str6 : "") + ")";
      boolean isEmulator = isEmulator();
      File filesDir = context.getFilesDir();
      Intrinsics.checkNotNullExpressionValue(filesDir, "context.filesDir");
      String str8 = filesDir.getAbsolutePath();
      // Optional access token supplied as a string resource of the host application
      int id = context.getResources().getIdentifier("mapbox_access_token", "string", packageName2);
      // getIdentifier returns 0 when the app defines no such string resource, and in that case the
      // token passed on is null.
      String str9 = id != 0 ? context.getResources().getString(id) : null;
      File cacheDir = context.getCacheDir();
      Intrinsics.checkNotNullExpressionValue(cacheDir, "context.cacheDir");
      String str10 = cacheDir.getAbsolutePath();
      // The emulator result is negated before it is passed, so a physical device gives true in
      // that argument position.
      return new SystemInformation(Platform.ANDROID, "Android", str, str2, packageName2, str3, str4, str72, str8, !isEmulator, str9, str10);
    }
  }

  public static final Companion Companion = new Companion(null);
}
