/*
 * An empty Serializable type with no fields or methods.
 */
package com.zenbevia.vo;

import java.io.Serializable;

public class ReformVo implements Serializable {
}
