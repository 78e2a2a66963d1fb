/*
 * Rewrites every class file in a jar so that old support-library type names become their AndroidX
 * names, and copies every other entry unchanged. The new jar is built in memory and then written
 * over the input file.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Rewrites an AAR's classes.jar in place from the old support library's names to AndroidX's, as
 * Android's Jetifier would: usage java -cp asm.jar:asm-commons.jar tools/Jetify.java classes.jar
 */
public class Jetify {
    /**
     * Entries are tried in order and the first matching prefix wins, so the ViewPager entry must
     * stay above the broader android/support/v4/view/ entry. For example,
     * android/support/v4/view/ViewPager$OnPageChangeListener becomes
     * androidx/viewpager/widget/ViewPager$OnPageChangeListener.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v4/widget/", "androidx/core/widget/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
    };

    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Only the matched prefix is replaced and the rest of the name is kept, so nested
                // and member types follow their outer type.
                for (String[] m : MAP) if (name.startsWith(m[0])) return m[1] + name.substring(m[0].length());
                return name;
            }
        };
        Path jar = Paths.get(args[0]);
        // The output is buffered rather than streamed to the same path, because the input jar is
        // still being read until the try block closes.
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar)); ZipOutputStream out = new ZipOutputStream(buf)) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] b = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // Flag 0 recomputes neither frames nor max stack sizes, which works here
                    // because renaming types leaves bytecode sizes and control flow unchanged.
                    ClassWriter w = new ClassWriter(0);
                    new ClassReader(b).accept(new ClassRemapper(w, remapper), 0);
                    b = w.toByteArray();
                }
                // Only the name is copied into the fresh entry, so other metadata from the input
                // entry, such as its timestamp, is not kept.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(b);
            }
        }
        Files.write(jar, buf.toByteArray());
    }
}
