package com.zenbevia.vo;

import java.io.Serializable;

public class SupervisionBean implements Serializable {
}
