/*
 * Deletes the entire directory that holds the presenter's current photo. It works depth first, so
 * each folder is emptied before it is removed itself.
 */
package app.avatarpreview

import java.io.File

class CacheCleanupCoroutine(private val presenter: AvatarPreviewPresenter) {
    fun clean() {
        if ((presenter.avatarState.value).photoPath.isNotEmpty()) {
            val parent = File((presenter.avatarState.value).photoPath).parent
            // An empty path is skipped, and a bare file name has no parent, so it is skipped too.
            if (parent != null) {
                deleteRecursively(File(parent))
            }
        }
    }

    companion object {
        /**
         * Удаляет все файлы и директории рекурсивно
         */
        fun deleteRecursively(file: File) {
            file.listFiles()?.forEach { deleteRecursively(it) }
            file.delete()
        }
    }
}
