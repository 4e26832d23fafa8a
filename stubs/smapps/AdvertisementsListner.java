// Stand-in for the ad library's listener (package smapps), which can't be had: the callbacks
// that both canvases implement.
package smapps;

public interface AdvertisementsListner {

	public void advertisementsCallBack(int advertisementItemOpenCode);

	public void doRepaint();
}
