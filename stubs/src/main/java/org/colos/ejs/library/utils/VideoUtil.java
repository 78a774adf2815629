/*
 * Stand-in for the EJS library's VideoUtil: a plain placeholder, since no job records video.
 */
package org.colos.ejs.library.utils;

public class VideoUtil {
}
