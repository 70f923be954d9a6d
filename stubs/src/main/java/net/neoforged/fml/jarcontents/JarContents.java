// Stand-in for NeoForge's net.neoforged.fml.jarcontents.JarContents: only what BML uses.
package net.neoforged.fml.jarcontents;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

/** The files of a mod: a folder or a jar. Relative paths use "/". */
public interface JarContents {
    /** Returns the file at the relative path, or null when there is none. */
    JarResource get(String relativePath);

    /** Calls the visitor for every file (not folders), in path order. */
    void visitContent(JarResourceVisitor visitor);

    /** Opens a mod folder, or a jar (read through a zip file system). */
    static JarContents ofPath(Path path) throws IOException {
        Path root = Files.isDirectory(path) ? path : FileSystems.newFileSystem(path).getPath("/");
        return new PathContents(root);
    }

    record PathContents(Path root) implements JarContents {
        @Override
        public JarResource get(String relativePath) {
            Path p = root.resolve(relativePath);
            return Files.isRegularFile(p) ? new PathResource(p) : null;
        }

        @Override
        public void visitContent(JarResourceVisitor visitor) {
            List<Path> files;
            try (Stream<Path> s = Files.walk(root)) {
                files = s.filter(Files::isRegularFile).sorted().toList();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            for (Path p : files) {
                visitor.visit(root.relativize(p).toString().replace(p.getFileSystem().getSeparator(), "/"), new PathResource(p));
            }
        }
    }

    record PathResource(Path path) implements JarResource {
        @Override
        public InputStream open() throws IOException { return Files.newInputStream(path); }

        @Override
        public JarResource retain() { return this; }
    }
}
