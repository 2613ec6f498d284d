package com.example;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;

/**
 * Runs each test in a game of its own: the test class is loaded again by a new class loader over
 * the class path, so the game's and the mod's static state starts afresh, as at a game start.
 */
public class FreshGame implements InvocationInterceptor {

    @Override
    public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context,
                                    ExtensionContext extension) throws Throwable {
        // The instance made by JUnit's own loader never runs; only the copy in the new loader
        // does.
        invocation.skip();
        run(context.getExecutable().getDeclaringClass().getName(), context.getExecutable().getName());
    }

    /** Calls the named no-argument method of a new instance of the class, in a fresh class loader. */
    static void run(String className, String method) throws Throwable {
        List<URL> urls = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            urls.add(Path.of(entry).toUri().toURL());
        }
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        // With the platform loader as parent, classes on the class path are not found by
        // delegation, so each one loads anew here with fresh statics.
        try (URLClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader())) {
            // Code that looks classes up through the context loader must see the new copies; the
            // finally puts the old loader back.
            thread.setContextClassLoader(loader);
            Class<?> type = Class.forName(className, true, loader);
            Constructor<?> constructor = type.getDeclaredConstructor();
            // Test classes and methods are package-private.
            constructor.setAccessible(true);
            Method test = type.getDeclaredMethod(method);
            test.setAccessible(true);
            test.invoke(constructor.newInstance());
        } catch (InvocationTargetException e) {
            // Rethrows the test's own failure, not the reflection wrapper.
            throw e.getCause();
        } finally {
            thread.setContextClassLoader(previous);
        }
    }
}
