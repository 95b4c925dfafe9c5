// Stand-in for NiceDialog (ViewConvertListener): fills in the dialog's views once its layout is inflated.
package com.shehuan.nicedialog;

public abstract class ViewConvertListener {
    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
