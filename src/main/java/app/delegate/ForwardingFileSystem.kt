/*
 * Wraps another FileSystem and forwards each call to it, changing behaviour only for metadata
 * lookups, directory listings and appending sinks. Listings come back sorted, and an appending
 * sink has its parent directories requested first; every other call returns the delegate's result
 * unchanged.
 */
package app.delegate

import filesystem.FileHandle
import filesystem.FileMetadata
import filesystem.FileSystem
import filesystem.Path
import filesystem.Sink
import filesystem.Source

class ForwardingFileSystem(
    val delegate: FileSystem,
) : FileSystem() {
    override fun metadataOrNull(path: Path): FileMetadata? {
        // A path the delegate reports as missing stays null.
        val metadata = delegate.metadataOrNull(path) ?: return null

        // Only metadata with a symlink target is rebuilt, with every field copied over; other
        // metadata is returned as the same object.
        return metadata.symlinkTarget?.let { symlinkTarget ->
            FileMetadata(
                isRegularFile = metadata.isRegularFile,
                isDirectory = metadata.isDirectory,
                symlinkTarget = symlinkTarget,
                size = metadata.size,
                createdAtMillis = metadata.createdAtMillis,
                lastModifiedAtMillis = metadata.lastModifiedAtMillis,
                lastAccessedAtMillis = metadata.lastAccessedAtMillis,
                extras = metadata.extras,
            )
        } ?: metadata
    }

    /**
     * Sorting by Path's natural order gives the same listing order whatever order the delegate
     * returns.
     */
    override fun list(dir: Path): List<Path> = delegate.list(dir).sorted()

    override fun openReadOnly(file: Path): FileHandle = delegate.openReadOnly(file)

    override fun openReadWrite(
        file: Path,
    ): FileHandle = delegate.openReadWrite(file)

    override fun source(file: Path): Source = delegate.source(file)

    override fun sink(file: Path): Sink = delegate.sink(file)

    override fun appendingSink(file: Path): Sink {
        // For a/b/c.txt this calls createDirectories on a/b before opening the file; a path
        // without a parent skips the step.
        file.parent?.let { createDirectories(it)  }
        return delegate.appendingSink(file)
    }

    override fun createDirectory(dir: Path) = delegate.createDirectory(dir)

    override fun atomicMove(source: Path, target: Path) = delegate.atomicMove(source, target)

    override fun delete(path: Path) = delegate.delete(path)

    override fun toString(): String = "${this::class.simpleName}($delegate)"
}
