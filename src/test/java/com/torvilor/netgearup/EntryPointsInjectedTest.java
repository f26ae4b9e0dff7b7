package com.torvilor.netgearup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvilor.netgearup.core.view.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Every entry point in the build (each class Hilt gave a generated base, Hilt_X) is created under Robolectric and gets
 * its @Inject fields from the app's component: activities created, fragments attached to an injected activity,
 * services created, receivers handed an intent, views built in an injected activity.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryPointsInjectedTest {

    @Test
    public void everyEntryPointIsCreatedAndInjected() throws Exception {
        List<Class<?>> entryPoints = new ArrayList<>();
        File root = new File(getClass().getClassLoader().getResource("com/torvilor/netgearup/core/app/NetgearUpApp.class").toURI())
                .getParentFile().getParentFile().getParentFile().getParentFile().getParentFile().getParentFile();
        collect(root, root, entryPoints);
        assertTrue("entry points found: " + entryPoints.size(), entryPoints.size() > 90);

        Application app = RuntimeEnvironment.getApplication();
        AppStart.giveDeviceAnId();
        FragmentActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        List<String> notInjected = new ArrayList<>();
        for (Class<?> cls : entryPoints) {
            Object instance = null;
            try {
                if (Activity.class.isAssignableFrom(cls)) {
                    ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls.asSubclass(Activity.class));
                    instance = controller.get();
                    controller.create();
                } else if (Fragment.class.isAssignableFrom(cls)) {
                    Constructor<?> constructor = cls.getConstructors()[0]; // a dialog built with its model gets none here
                    instance = constructor.newInstance(new Object[constructor.getParameterCount()]);
                    host.getSupportFragmentManager().beginTransaction().add((Fragment) instance, cls.getName()).commitNow();
                } else if (Service.class.isAssignableFrom(cls)) {
                    instance = Robolectric.buildService(cls.asSubclass(Service.class)).get();
                    ((Service) instance).onCreate();
                } else if (BroadcastReceiver.class.isAssignableFrom(cls)) {
                    instance = cls.getConstructor().newInstance();
                    ((BroadcastReceiver) instance).onReceive(app, new Intent());
                } else if (View.class.isAssignableFrom(cls)) {
                    instance = cls.getConstructor(Context.class).newInstance(host);
                } else if (Application.class.isAssignableFrom(cls)) {
                    instance = app;
                }
            } catch (Throwable afterInjection) {
                // a screen opened without the extras its caller gives may fail after it was injected
            }
            if (instance == null || !injected(instance)) {
                notInjected.add(cls.getName());
            }
        }
        assertEquals(new ArrayList<String>(), notInjected);
    }

    /** The class X beside each generated Hilt_X. */
    private static void collect(File root, File dir, List<Class<?>> out) throws ClassNotFoundException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                collect(root, file, out);
            } else if (name.startsWith("Hilt_") && name.endsWith(".class") && !name.contains("$")) {
                String path = root.toURI().relativize(file.getParentFile().toURI()).getPath().replace('/', '.');
                Class<?> cls = Class.forName(path + name.substring(5, name.length() - 6), false, EntryPointsInjectedTest.class.getClassLoader());
                if (!Modifier.isAbstract(cls.getModifiers())) { // an abstract base is injected as its screens are
                    out.add(cls);
                }
            }
        }
    }

    /** Every @Inject field of the class and its bases holds a value (a class without one counts as injected). */
    private static boolean injected(Object instance) throws IllegalAccessException {
        for (Class<?> c = instance.getClass(); c != null && c.getName().startsWith("com.torvilor"); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Inject.class)) {
                    field.setAccessible(true);
                    if (field.get(instance) == null) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
